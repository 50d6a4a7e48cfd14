/*
 * Exception for publish-management failures, with a message and an optional cause.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

class PublishManageException(message: String, throwable: Throwable? = null) :
    Exception(message, throwable)
