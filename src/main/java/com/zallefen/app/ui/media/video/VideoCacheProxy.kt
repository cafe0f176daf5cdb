/*
 * Plays remote video through a local caching HTTP proxy (danikula HttpProxyCacheServer) feeding an
 * ExoPlayer progressive source. init builds the proxy server, shutting down any earlier one, and
 * sets the user agent. createMediaSource then rewrites each URL through getProxyUrl and reads it
 * with an HTTP data source that carries that agent. getInstance shares one instance across
 * callers.
 */
package com.zallefen.app.ui.media.video

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * Holds one HTTP caching proxy server; until init has run, getProxyUrl returns null.
 */
class VideoCacheProxy {
    /**
     * Volatile so a server swapped in by init on one thread is seen by getProxyUrl on another.
     */
    @Volatile
    private var proxyServer: HttpProxyCacheServer? = null
    /**
     * Holds the class's simple name until init replaces it with the value built by
     * Util.getUserAgent.
     */
    private var userAgent: String? = VideoCacheProxy::class.java.simpleName

    private fun createProxyServer(context: Context): HttpProxyCacheServer {
        // The cache lives in the "Video" subdirectory picked by getCacheDirectory; the size limit
        // is 1,073,741,824 bytes.
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(getCacheDirectory(context))
            // 1 GB cache limit
            .maxCacheSize(1024L * 1024L * 1024L)
            .build()
    }

    /**
     * Returns null when getExternalFilesDir gives no directory, or when the directory is missing
     * and mkdirs fails, so getCacheDirectory falls back to internal storage.
     */
    private fun ensureExternalCacheDir(context: Context): File? {
        val file = context.getExternalFilesDir("Cache")
        val exists = file?.exists() ?: return null
        if (!exists && !file!!.mkdirs()) {
            return null
        }
        return file
    }

    /**
     * A NullPointerException from the storage-state call is caught here instead of reaching
     * getCacheDirectory.
     */
    private fun readStorageState(): String {
        return try {
            Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
            ""
        }
    }

    /**
     * Builds new factories on every call and reads the proxied URL, so the bytes pass through the
     * caching server.
     */
    fun createMediaSource(context: Context, uri: String): MediaSource {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)

        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(getProxyUrl(uri))))
    }

    /**
     * Tries three bases in order: external files "Cache" (only when storage reports MEDIA_MOUNTED
     * and the directory exists or can be made), then context.cacheDir, then a fixed
     * /data/data/<package>/cache/ path. The result is always a "Video" child of the chosen base.
     */
    fun getCacheDirectory(context: Context): File {
        var cacheDir: File? = null
        if (Environment.MEDIA_MOUNTED == readStorageState()) {
            cacheDir = ensureExternalCacheDir(context)
        }
        if (cacheDir == null) {
            cacheDir = context.cacheDir
        }
        if (cacheDir == null) {
            val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
            cacheDir = File(cacheDirPath)
        }
        return File(cacheDir, "Video")
    }

    /**
     * Replaces any proxy server built earlier. Call this before getProxyUrl.
     */
    fun init(context: Context, userAgent: String) {
        // The old server is shut down before the new one is assigned, so a repeated init leaves
        // one running server.
        proxyServer?.shutdown()
        proxyServer = createProxyServer(context)
        this.userAgent = Util.getUserAgent(context, userAgent)
    }

    fun getProxyUrl(url: String): String? {
        return proxyServer?.getProxyUrl(url)
    }

    companion object {
        @Volatile
        private var instance: VideoCacheProxy? = null
        /**
         * Double-checked locking: the volatile field is read once without the lock and checked
         * again inside it, so concurrent first calls share a single instance. Despite the nullable
         * return type, the value returned is never null.
         */
        fun getInstance(): VideoCacheProxy? {
            var localInstance = instance
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instance ?: VideoCacheProxy()
                    instance = localInstance
                }
            }
            return localInstance
        }
    }
}
