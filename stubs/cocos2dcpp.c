/* Stand-in for the native game library cocos2dcpp (the game and the Cocos2d-x engine built for the
 * device), which can't be had here: the device's game grants the paid item in nativePayResult;
 * this one prints what it was given. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_galmevex_zhuzhuxia_zhuzhuxia_nativePayResult(JNIEnv *env, jclass cls,
		jint theApplicationIndex, jint resultCode) {
	printf("nativePayResult: game index %d, result %d\n", theApplicationIndex, resultCode);
	fflush(stdout);
}
