// Stand-in for the Cocos2d-x engine's renderer, which can't be had here: each frame is a plain
// clear in one solid colour, and the GL10 it draws with stays in GL for the game's screenshots.
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
	public static GL10 GL;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GL = gl;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClearColor(1f, 0.5f, 0f, 1f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
