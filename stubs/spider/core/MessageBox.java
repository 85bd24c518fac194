// Stand-in for the carrier billing SDK's confirm dialog (spider.core), which can't be had here: a
// plain AlertDialog whose two buttons call accede and cancel.
package spider.core;

import android.app.AlertDialog;
import android.content.Context;

public class MessageBox {
	public interface IMessageBoxListener {
		void cancel();

		void accede();
	}

	private final AlertDialog.Builder builder;
	private IMessageBoxListener listener;

	public MessageBox(Context context, String title, String message, String okText, String cancelText) {
		builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, (dialog, which) -> listener.accede())
				.setNegativeButton(cancelText, (dialog, which) -> listener.cancel());
	}

	public void setListener(IMessageBoxListener listener) {
		this.listener = listener;
	}

	public void show() {
		builder.show();
	}
}
