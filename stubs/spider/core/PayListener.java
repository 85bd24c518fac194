// Stand-in for the carrier billing SDK (spider.core), which can't be had here: the SDK's answer to
// a billing.
package spider.core;

public interface PayListener {
	void onResult(int resultCode, int index);
}
