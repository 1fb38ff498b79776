// Stand-in for Vitamio's MediaController (obfuscated io.vov.vitamio.widget.b): the platform controller.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.MediaController;

public class b extends MediaController {
	public b(Context context) {
		super(context);
	}
}
