package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable
{
	private final String address;

	private final String text;

	private final int retries;

	private final NetworkTask owner;

	SmsSender(final NetworkTask owner, final String address, final String text, final int retries)
	{
		this.owner = owner;
		this.address = address;
		this.text = text;
		this.retries = retries;
	}

	public final void run()
	{
		String address = "sms://" + this.address;
		MessageConnection connection = null;

		try
		{
			connection = (MessageConnection)Connector.open(address);
			final TextMessage textMessage = (TextMessage)connection.newMessage(MessageConnection.TEXT_MESSAGE);

			textMessage.setAddress(address);
			textMessage.setPayloadText(text);
			connection.send(textMessage);
			connection.close();

			if (owner.listener != null)
			{
				owner.listener.onSuccess();
			}
		}
		catch (Exception e)
		{
			// A connection that failed to send is closed before the failure is reported or retried.
			if (connection != null)
			{
				try
				{
					connection.close();
				}
				catch (Exception closeError)
				{
					closeError.printStackTrace();
				}
			}
			// With retries at 3, failures lead to requests with 2 and then 1, and only a failure
			// with 1 reports onFailure. Note that request takes the text before the address.
			if (retries == 1)
			{
				if (owner.listener != null)
				{
					owner.listener.onFailure();
				}
			}
			else
			{
				owner.request(text, this.address, retries - 1);
			}
		}
	}
}
