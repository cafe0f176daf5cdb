package com.zallefen.app.base

import app.util.ImageCompressor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zallefen.app.ZallefenApplication
import com.zallefen.http.model.HttpImage
import com.zallefen.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import upload.UploadProgress
import java.io.File
import java.io.IOException

/**
 * Uploads a local file (image or voice): asks the backend for an upload token (qiniu_token),
 * compresses images, sends the file with the token to the upload URL and hands back the stored
 * file's id and URL as its one [UploadProgress] (callers read the result from every step).
 */
object ImageUploader {
    private val client = OkHttpClient()

    @JvmStatic
    fun upload(path: String): Observable<UploadProgress> =
        ZallefenApplication.getApp().mainApi.getQiniuToken()
            .flatMap { rsp ->
                val token = rsp.data
                if (rsp.code != 0 || token == null) throw IOException(rsp.msg)
                Observable.create<UploadProgress> { emitter ->
                    val file = File(ImageCompressor.compressImage(path))
                    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token.token)
                        .addFormDataPart("file", file.name,
                            RequestBody.create(MediaType.get("application/octet-stream"), file))
                        .build()
                    val text = client.newCall(Request.Builder().url(token.upload_url).post(body).build())
                        .execute().use { it.body()?.string() }
                    val result: CommonRsp<HttpImage>? = Gson().fromJson(text,
                        object : TypeToken<CommonRsp<HttpImage>>() {}.type)
                    if (result == null || result.code != 0 || result.data == null) {
                        emitter.tryOnError(IOException(result?.msg))
                    } else {
                        emitter.onNext(UploadProgress(100, result.data))
                        emitter.onComplete()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
}
