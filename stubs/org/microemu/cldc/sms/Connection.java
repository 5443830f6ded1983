/*
 * Stand-in SMS network for MicroEmulator, which has none: Connector.open("sms://...") comes here.
 * A text message is "sent" by writing its address and text to standard output; an address without
 * a number is refused.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection
{
	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException
	{
		final Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type)
	{
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address)
	{
		// JSR-120 also accepts binary messages; this stub refuses every type but text.
		if (!TEXT_MESSAGE.equals(type))
		{
			throw new IllegalArgumentException(type);
		}
		final Text message = new Text();
		message.setAddress(address);
		return message;
	}

	public int numberOfSegments(Message message)
	{
		return 1;
	}

	public Message receive() throws IOException
	{
		// JSR-120 blocks here until a message arrives; this stub always throws.
		throw new IOException("no SMS network to receive from");
	}

	public void send(Message message) throws IOException
	{
		final String to = message.getAddress() == null ? "" : message.getAddress();
		boolean number = false;
		for (int i = to.indexOf("//") + 1; i < to.length() && !number; i++)
		{
			number = Character.isDigit(to.charAt(i));
		}
		if (!number)
		{
			throw new IOException("no number in address " + to);
		}
		System.out.println("SMS to " + to + ": " + ((TextMessage)message).getPayloadText());
	}

	public void setMessageListener(MessageListener listener)
	{
	}

	public void close()
	{
	}

	private static final class Text implements TextMessage
	{
		private String address;

		private String text;

		private final Date timestamp = new Date();

		public String getAddress()
		{
			return address;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		public Date getTimestamp()
		{
			return timestamp;
		}

		public String getPayloadText()
		{
			return text;
		}

		public void setPayloadText(String text)
		{
			this.text = text;
		}
	}
}
