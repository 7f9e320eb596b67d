/*
 * Timer task that reaches the manager through the handler's server and asks it to send its data.
 */
package com.telrelor.kinghd;

import java.util.TimerTask;

class SendDataTask extends TimerTask {
	
	ServerSideMessageHandler owner;
	
	SendDataTask(ServerSideMessageHandler parent)
	{
		owner = parent;
	}
	@Override
	public void run() {
		owner.server.owner.sendData();
	}
}
