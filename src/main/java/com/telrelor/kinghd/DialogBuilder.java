package com.telrelor.kinghd;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

class DialogBuilder implements Runnable {
	DialogManager2 owner = null;
	
	DialogBuilder(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Network dialog
		owner.networkDialog = new Dialog(owner.activity);
		owner.networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.networkDialog.setCancelable(true);
		owner.networkDialog.setContentView(R.layout.network);
		((RadioGroup)owner.networkDialog.findViewById(R.id.network_CSG)).setOnCheckedChangeListener(new NetworkModeListener(this));
		
		// Server wait dialog
		owner.confirmDialog = new Dialog(owner.activity);
		owner.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.confirmDialog.setCancelable(false);
		owner.confirmDialog.setContentView(R.layout.srvwait);
		((Button)owner.confirmDialog.findViewById(R.id.srvwait_cancel)).setOnClickListener(new ServerWaitCancelListener(this));
		
		// Progress dialog
		owner.progressDialog = new ProgressDialog(owner.activity);
		owner.progressDialog.setCancelable(false);
		
		// Round result dialog
		owner.infoDialog = new Dialog(owner.activity);
		owner.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.infoDialog.setCancelable(false);
		owner.infoDialog.setContentView(R.layout.stats);
		((Button)owner.infoDialog.findViewById(R.id.stats_close)).setOnClickListener(new StatsCloseListener(this));
		
		// Game over dialog
		owner.alertDialog = new Dialog(owner.activity);
		owner.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.alertDialog.setCancelable(false);
		owner.alertDialog.setContentView(R.layout.game_over);
		((Button)owner.alertDialog.findViewById(R.id.go_close)).setOnClickListener(new GameOverCloseListener(this));
		
		// Game mode selection dialog
		owner.errorDialog = new Dialog(owner.activity);
		owner.errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.errorDialog.setCancelable(true);
		owner.errorDialog.setContentView(R.layout.game_mode);
		((Button)owner.errorDialog.findViewById(R.id.game_mode_cancel)).setOnClickListener(new GameModeCancelListener(this));
		((Button)owner.errorDialog.findViewById(R.id.game_mode_short)).setOnClickListener(new GameModeShortListener(this));
		((Button)owner.errorDialog.findViewById(R.id.game_mode_long)).setOnClickListener(new GameModeLongListener(this));
		
		// Quit confirmation dialog
		owner.helpDialog = new Dialog(owner.activity);
		owner.helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.helpDialog.setCancelable(false);
		owner.helpDialog.setContentView(R.layout.confirm_quit);
		((Button)owner.helpDialog.findViewById(R.id.confirm_quit_no)).setOnClickListener(new QuitCancelListener(this));
		((Button)owner.helpDialog.findViewById(R.id.confirm_quit_yes)).setOnClickListener(new QuitConfirmListener(this));
		
		// Reset confirmation dialog
		owner.confirmResetDialog = new Dialog(owner.activity);
		owner.confirmResetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.confirmResetDialog.setCancelable(false);
		owner.confirmResetDialog.setContentView(R.layout.confirm_reset);
		((Button)owner.confirmResetDialog.findViewById(R.id.confirm_reset_no)).setOnClickListener(new ResetCancelListener(this));
		
		// Messages dialog
		owner.settingsDialog = new Dialog(owner.activity);
		owner.settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.settingsDialog.setCancelable(false);
		owner.settingsDialog.setContentView(R.layout.message);
		((Button)owner.settingsDialog.findViewById(R.id.message_close)).setOnClickListener(new MessageCloseListener(this));
	}
}
