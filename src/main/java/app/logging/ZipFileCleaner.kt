/*
 * Deletes a zip file and logs through Logger2 when the delete fails; when shouldCleanUp is true it
 * also clears the file log folder, using the path from LoggerSpecter and the directory from
 * ConfigStore.
 */
package app.logging

import app.config2.ConfigStore
import com.valviza.unblock.free.accelerator.top.log.LoggerSpecter
import java.io.File
import logging.Logger
import loghub.LogHolder
import logimpl.Logger2

object ZipFileCleaner {
    val LOGGER: Logger = Logger.getLogger(ZipFileCleaner.javaClass.name)

     fun cleanupZipFile(shouldCleanUp: Boolean, zipFile: File) {
         // A failed delete is only logged, so the folder cleanup below still runs.
         if (!zipFile.delete()) {
             (LogHolder.factory.logger as Logger2).log(LOGGER.tag, "zipFile delete false")
         }
         // Also clear the file log folder
         if (shouldCleanUp) {
             LogUploader.deleteFolder(LoggerSpecter.getFileLogPath(), false,
                 ConfigStore.LanguageSettings.getLoggerDir())
         }
    }
}
