/*
 * Client-to-server message with flag 0x02. It is written as a UTF type string followed by fields
 * that depend on the type: two UTF strings for connect, and one byte for moved and stage_selected.
 * Other types carry only the string, so reading and writing must stay in step for each type.
 */
package com.telrelor.kinghd;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.andengine.extension.multiplayer.protocol.adt.message.client.ClientMessage;

public class GameClientMessage extends ClientMessage {

	public int value;
	String type;
	String playerName = "";
	String extraInfo = "";
	
	@Override
	public short getFlag() {
		return 0x02;
	}

	@Override
	protected void onReadTransmissionData(DataInputStream pDataInputStream)	throws IOException {
		type = pDataInputStream.readUTF();
		
		if(type.equals("connect"))
		{
			playerName = pDataInputStream.readUTF();
			extraInfo = pDataInputStream.readUTF();
		}
		
		if(type.equals("moved"))
		{
			// read() returns a single unsigned byte, 0 to 255.
			value = pDataInputStream.read();
		}
		
		if(type.equals("stage_selected"))
		{
			value = pDataInputStream.read();
		}
	}

	@Override
	protected void onWriteTransmissionData(DataOutputStream pDataOutputStream) throws IOException {
		
		pDataOutputStream.writeUTF(type);
		
		if(type.equals("connect"))
		{
			pDataOutputStream.writeUTF(playerName);
			pDataOutputStream.writeUTF(extraInfo);
		}
		
		if(type.equals("moved"))
		{
			// Only the low 8 bits are sent, so value must be in 0 to 255; 300 would arrive as 44.
			pDataOutputStream.write(value);
		}
		
		if(type.equals("stage_selected"))
		{
			pDataOutputStream.write(value);
		}
		
	}
}
