package com.common.reshot

import facepp.FaceApiServer
import org.junit.runner.Result
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom.xml): one face API stand-in on a free port for the whole test run,
 * and the app's setting face.api.url pointing at it before the app first reads it.
 */
class FaceApiStandIn : RunListener() {
    private val server = FaceApiServer.start(0).also { System.setProperty("face.api.url", it.url()) }

    override fun testRunFinished(result: Result) = server.stop()
}
