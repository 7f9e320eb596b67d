/*
 * Builds nine dialogs in one pass and stores each in a field of the owning DialogManager2, all
 * bound to owner.activity. Each custom dialog drops its title bar, sets its layout and wires its
 * buttons to small listener objects. Those listeners receive this builder and reach the dialogs
 * and the activity back through its owner field. The show runnables and listeners read these
 * fields, so run must complete before any of them is used. Calling run again replaces every dialog
 * with a new instance.
 */
package com.telrelor.kinghd;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

class DialogBuilder implements Runnable {
	/**
	 * Shared with every listener created in run, which all navigate through it, so it must be
	 * non-null before run is called.
	 */
	DialogManager2 owner = null;
	
	DialogBuilder(DialogManager2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Network dialog
		owner.networkDialog = new Dialog(owner.activity);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window feature requests once content has been added.
		owner.networkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so the back key can close it; the radio group is the only control given a
		// listener.
		owner.networkDialog.setCancelable(true);
		owner.networkDialog.setContentView(R.layout.network);
		((RadioGroup)owner.networkDialog.findViewById(R.id.network_CSG)).setOnCheckedChangeListener(new NetworkModeListener(this));
		
		// Server wait dialog
		owner.serverWaitDialog = new Dialog(owner.activity);
		owner.serverWaitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so the wait can only be left through the cancel button, whose listener
		// also stops networking.
		owner.serverWaitDialog.setCancelable(false);
		owner.serverWaitDialog.setContentView(R.layout.srvwait);
		((Button)owner.serverWaitDialog.findViewById(R.id.srvwait_cancel)).setOnClickListener(new ServerWaitCancelListener(this));
		
		// Progress dialog
		owner.progressDialog = new ProgressDialog(owner.activity);
		// A plain ProgressDialog with no layout or listeners; since it cannot be cancelled, it
		// stays up until code dismisses it.
		owner.progressDialog.setCancelable(false);
		
		// Round result dialog
		owner.statusDialog = new Dialog(owner.activity);
		owner.statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.statusDialog.setCancelable(false);
		owner.statusDialog.setContentView(R.layout.stats);
		((Button)owner.statusDialog.findViewById(R.id.stats_close)).setOnClickListener(new StatsCloseListener(this));
		
		// Game over dialog
		owner.gameOverDialog = new Dialog(owner.activity);
		owner.gameOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.gameOverDialog.setCancelable(false);
		owner.gameOverDialog.setContentView(R.layout.game_over);
		((Button)owner.gameOverDialog.findViewById(R.id.go_close)).setOnClickListener(new GameOverCloseListener(this));
		
		// Game mode selection dialog
		owner.gameModeDialog = new Dialog(owner.activity);
		owner.gameModeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable like the network dialog; backing out starts no game, the same as the cancel
		// button.
		owner.gameModeDialog.setCancelable(true);
		owner.gameModeDialog.setContentView(R.layout.game_mode);
		((Button)owner.gameModeDialog.findViewById(R.id.game_mode_cancel)).setOnClickListener(new GameModeCancelListener(this));
		((Button)owner.gameModeDialog.findViewById(R.id.game_mode_short)).setOnClickListener(new GameModeShortListener(this));
		((Button)owner.gameModeDialog.findViewById(R.id.game_mode_long)).setOnClickListener(new GameModeLongListener(this));
		
		// Quit confirmation dialog
		owner.confirmQuitDialog = new Dialog(owner.activity);
		owner.confirmQuitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.confirmQuitDialog.setCancelable(false);
		owner.confirmQuitDialog.setContentView(R.layout.confirm_quit);
		((Button)owner.confirmQuitDialog.findViewById(R.id.confirm_quit_no)).setOnClickListener(new QuitCancelListener(this));
		((Button)owner.confirmQuitDialog.findViewById(R.id.confirm_quit_yes)).setOnClickListener(new QuitConfirmListener(this));
		
		// Reset confirmation dialog
		owner.confirmResetDialog = new Dialog(owner.activity);
		owner.confirmResetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.confirmResetDialog.setCancelable(false);
		owner.confirmResetDialog.setContentView(R.layout.confirm_reset);
		((Button)owner.confirmResetDialog.findViewById(R.id.confirm_reset_no)).setOnClickListener(new ResetCancelListener(this));
		
		// Messages dialog
		owner.messageDialog = new Dialog(owner.activity);
		owner.messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.messageDialog.setCancelable(false);
		owner.messageDialog.setContentView(R.layout.message);
		((Button)owner.messageDialog.findViewById(R.id.message_close)).setOnClickListener(new MessageCloseListener(this));
	}
}
