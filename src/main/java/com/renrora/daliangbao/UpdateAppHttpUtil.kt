/*
 * Implements the update library's HttpManager on one shared OkHttpClient. asyncGet puts the params
 * in the query string and asyncPost sends them as a form body, and both go through enqueue.
 * download streams a response body into a file and reports progress along the way. Requests run on
 * OkHttp's worker threads, and each result is posted through mainHandler so listeners can touch
 * views. download also calls onBefore first, on the caller's thread.
 */
package com.renrora.daliangbao

import android.os.Handler
import android.os.Looper

import com.renrora.daliangbao.core.network.BaseNetWork
import com.vector.update_app.HttpManager

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The update checker's HTTP access, on OkHttp. Every URL goes through BaseNetWork.resolveUrl, and
 * every callback runs on the main thread.
 */
class UpdateAppHttpUtil : HttpManager {
    /**
     * One client serves every call, so connections and threads are pooled across requests.
     */
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun asyncGet(url: String, params: Map<String, String>, callback: HttpManager.Callback) {
        // addQueryParameter encodes each key and value, so params must arrive unencoded.
        val builder = HttpUrl.get(BaseNetWork.resolveUrl(url)).newBuilder()
        for ((key, value) in params) {
            builder.addQueryParameter(key, value)
        }
        enqueue(Request.Builder().url(builder.build()).build(), callback)
    }

    override fun asyncPost(url: String, params: Map<String, String>, callback: HttpManager.Callback) {
        val form = FormBody.Builder()
        for ((key, value) in params) {
            form.add(key, value)
        }
        enqueue(Request.Builder().url(BaseNetWork.resolveUrl(url)).post(form.build()).build(), callback)
    }

    private fun enqueue(request: Request, callback: HttpManager.Callback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onError(e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The status is read before the body so the posted lambda can still use it after
                // use() has closed the response.
                val code = response.code()
                val body = try {
                    // use() closes the response even when string() throws; a read failure is
                    // reported as an error and the method returns before the status check.
                    response.use { it.body()?.string() }
                } catch (e: IOException) {
                    mainHandler.post { callback.onError(e.toString()) }
                    return
                }
                mainHandler.post {
                    // Only a 2xx status with a body succeeds; anything else reports its status,
                    // for example "HTTP 404", or "HTTP 200" when a 200 came with no body.
                    if (code in 200..299 && body != null) callback.onResponse(body)
                    else callback.onError("HTTP $code")
                }
            }
        })
    }

    override fun download(url: String, path: String, fileName: String, callback: HttpManager.FileCallback) {
        // Runs on the caller's thread, before the request is even queued.
        callback.onBefore()
        val request = Request.Builder().url(BaseNetWork.resolveUrl(url)).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.onError(e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The target is path/fileName; the catch below deletes it again if the download
                // fails midway.
                val file = File(path, fileName)
                try {
                    response.use {
                        val body = it.body()
                        // A non-2xx status or a missing body takes the same catch path as a
                        // network read error.
                        if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code()}")
                        // contentLength is -1 when the server sends no size.
                        val total = body.contentLength()
                        var done = 0L
                        var lastPercent = -1
                        file.parentFile?.mkdirs()
                        body.byteStream().use { input ->
                            FileOutputStream(file).use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read < 0) break
                                    output.write(buffer, 0, read)
                                    done += read
                                    // Reported once per whole percent while the size is known.
                                    val percent = if (total > 0) (done * 100 / total).toInt() else -1
                                    // Example with total 2000: a first read of 10 bytes gives
                                    // percent 0, above the initial -1, so 0.005 is posted; later
                                    // reads post again only once done reaches 20, then 40, and so
                                    // on.
                                    if (percent > lastPercent) {
                                        lastPercent = percent
                                        // Copied into a val because the posted lambda runs later,
                                        // after done has moved on.
                                        val progress = done.toFloat() / total
                                        mainHandler.post { callback.onProgress(progress, total) }
                                    }
                                }
                            }
                        }
                        // With no known size the loop posted no progress, so one final full report
                        // carries the byte count.
                        if (total <= 0) {
                            val size = done
                            mainHandler.post { callback.onProgress(1f, size) }
                        }
                    }
                    // Reached only after the file stream and the response are closed.
                    mainHandler.post { callback.onResponse(file) }
                } catch (e: IOException) {
                    // Removes the partial file so no truncated download remains.
                    file.delete()
                    mainHandler.post { callback.onError(e.toString()) }
                }
            }
        })
    }
}
