// Stand-in for Fetch2's DownloadBlock (com.tonyodev.fetch2:fetch2core, not served by the registries
// here): the stand-in downloads each file as one block.
package com.tonyodev.fetch2core

data class DownloadBlock(val downloadId: Int, val downloadedBytes: Long)
