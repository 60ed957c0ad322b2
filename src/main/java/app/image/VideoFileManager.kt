/*
 * Manages one cached video file in the cache directory's videos folder: copyStream fills it,
 * getUri exposes it through a FileProvider, and clearCache removes the folder. The shared
 * uriGranted flag links these steps. After getUri succeeds or setUriGranted(true) is called,
 * clearCache still walks the folder but deletes nothing until the flag is set back to false.
 */
package app.image

import android.content.Context
import android.net.Uri
import android.support.v4.content.FileProvider
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Classe responsavel por abstrair operacoes
 * com o sistema de arquivos
 */
object VideoFileManager {
    private var uriGranted = false

    fun setUriGranted(value: Boolean) {
        uriGranted = value
    }

    fun copyStream(from: InputStream, to: File) {
        var out: OutputStream? = null
        try {
            out = FileOutputStream(to)

            val buf = ByteArray(1024)
            // Copies in 1024-byte chunks until read returns 0 or -1. Failures are logged, not
            // thrown, and both streams are closed in finally.
            var len: Int = from.read(buf)

            while (len > 0) {
                out.write(buf, 0, len)
                len = from.read(buf)
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            try {
                out?.close()
                from.close()
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
    }

    fun getVideoFile(context: Context): File {
        val dir = File(context.cacheDir, "videos")
        dir.mkdirs()
        // The name is fixed, so every call returns the same file, and a new copy overwrites the
        // previous video.
        return File(dir, "telemensagem.mp4")
    }

    fun getUri(context: Context, telem: File): Uri? {
        try {
            val u = FileProvider.getUriForFile(
                context,
                "com.example.videotelemensagem.provider",
                telem
            )

            uriGranted = true
            return u
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    fun clearCache(context: Context) {
        try {
            val dir = File(context.cacheDir, "videos")

            if (dir.isDirectory) {

                deleteRecursively(dir)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun deleteRecursively(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (child in children) {
                val success = deleteRecursively(File(dir, child))
                if (!success) {
                    return false
                }
            }
        }

        // With uriGranted false, a folder holding two files has each file deleted and then the
        // folder itself. With it true, every call returns true and nothing is removed.
        return if (!uriGranted && dir != null) dir.delete() else true
    }

}
