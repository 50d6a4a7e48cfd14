package com.mirato.tg.publish.pages.mainpage.publishmanage

import logging.Logger

/** The publish flows of the photo feed; told when the application's services exist. */
class PublishCenter {
    companion object {
        private val logger = Logger.create(PublishCenter::class.java)

        /** No flow is kept across starts yet, so there is nothing to resume. */
        @JvmStatic
        fun onServiceCreated() {
            logger.info("onServiceCreated")
        }
    }
}
