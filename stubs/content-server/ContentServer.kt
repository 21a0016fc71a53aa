// Stand-in for the app's content server (NetworkModule.BASE_URL), which cannot be had here.
// Serves the files under this folder (output/current/{cs,en,de}/database.json, qr_code.json,
// images/) over HTTP on localhost; "${BASE_URL}" in a JSON file is replaced by the server's own
// address, so that image links point back at it.
package cz.cydeza.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ContentServer(private val root: File = File("stubs/content-server"), port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address to give the app as its cydeza.baseUrl setting. */
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path.removePrefix("/")).canonicalFile
            val body = when {
                !file.path.startsWith(root.canonicalPath) || !file.isFile -> null
                file.extension == "json" -> file.readText().replace("\${BASE_URL}", baseUrl).toByteArray()
                else -> file.readBytes()
            }
            val type = if (file.extension == "json") "application/json; charset=utf-8" else "image/${file.extension}"
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else body.size.toLong())
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

