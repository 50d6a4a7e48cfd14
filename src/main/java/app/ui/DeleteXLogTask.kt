/*
 * Deletes entries in the logger's file directory whose names start with a yy_MM_dd date that is
 * before today. Each name is parsed and both dates are reset to midnight, and the whole-day
 * difference decides deletion. Entries named "null" or "z" are always kept, and so is any name
 * that does not parse.
 */
package app.ui

import android.text.TextUtils
import loghub.LogHolder
import logimpl.Logger2
import app.logging.LogUploader
import com.valviza.unblock.free.accelerator.top.log.LoggerSpecter
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class DeleteXLogTask {
    suspend fun run() {
        val dir = File(LoggerSpecter.getFileLogPath())
        (LogHolder.log.logger as Logger2).logFormat(LogUploader.log.tag, "dir = %s,dir is directory = %b", arrayOf(dir.toString(), dir.isDirectory))
        if (dir.exists() && dir.isDirectory) {
            // listFiles returns null when the directory cannot be read, and in that case nothing
            // is deleted.
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    val path = file.name
                    (LogHolder.log.logger as Logger2).logFormat(LogUploader.log.tag, "check if file is overdue path = %s,", arrayOf(path))
                    // parse(String) accepts trailing text after the date, so a name with a suffix
                    // still parses; a ParseException is logged and the entry is kept.
                    val sf = SimpleDateFormat("yy_MM_dd", Locale.CHINA)
                    val update = if (path != null && !TextUtils.equals(path, "null") && !TextUtils.equals(path, "z")) {
                        val date = try { sf.parse(path) } catch (e: ParseException) { (LogHolder.log.logger as Logger2).logException(LogUploader.log.tag, e); null }
                        if (date != null) {
                            val now = Calendar.getInstance()
                            now.set(Calendar.HOUR_OF_DAY, 0)
                            now.set(Calendar.MINUTE, 0)
                            now.set(Calendar.SECOND, 0)
                            now.set(Calendar.MILLISECOND, 0)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MILLISECOND, 0)
                            // Both calendars sit at midnight, so dividing by a day's milliseconds
                            // gives the day offset: a file from two days ago gives -2, today's
                            // gives 0, and a future-dated name gives a positive value.
                            val between = (calendar.timeInMillis - now.timeInMillis) / (1000L * 3600L * 24L)
                            (LogHolder.log.logger as Logger2).logFormat(LogUploader.log.tag, "file has existed for %d days", arrayOf(between))
                            // Only names dated before today (a negative offset) are deleted;
                            // today's and future ones stay.
                            if (between < 0 && abs(between) > 0 ) {
                                true
                            } else {
                               false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (update) {
                        // An old-dated subdirectory is passed here the same way a plain file is.
                        LogUploader.deleteRecursively(file)
                    }
                }
            }
        }
    }
}
