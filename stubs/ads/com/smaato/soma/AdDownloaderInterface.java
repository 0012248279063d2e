// Stand-in for the Smaato downloader handed to the listener; the banner view is its only one.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
