// Stand-in for the Cocos2d-x engine's GL view and the GL device behind it, which can't be had
// here. No GL surface is ever created, so once the view has its size it runs the renderer itself
// on a GL10 stand-in that keeps the clear colour and reads it back as a device does.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxRenderer mRenderer;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		mRenderer = renderer;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		GL10 gl = newDevice();
		mRenderer.onSurfaceCreated(gl, null);
		mRenderer.onSurfaceChanged(gl, w, h);
		mRenderer.onDrawFrame(gl);
	}

	// glClearColor is kept; glReadPixels(x, y, w, h, GL_RGBA, GL_UNSIGNED_BYTE, IntBuffer) fills
	// each pixel with that colour's R, G, B, A bytes in memory order; every other call is ignored.
	private static GL10 newDevice() {
		byte[] rgba = new byte[4];
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glClearColor")) {
						for (int i = 0; i < 4; i++)
							rgba[i] = (byte) Math.round((Float) args[i] * 255);
					} else if (method.getName().equals("glReadPixels")) {
						int pixel = ByteBuffer.wrap(rgba).order(ByteOrder.nativeOrder()).getInt();
						IntBuffer pixels = (IntBuffer) args[6];
						for (int i = (Integer) args[2] * (Integer) args[3]; i > 0; i--)
							pixels.put(pixel);
					}
					return null;
				});
	}
}
