package com.zallefen.app.data.event

/**
 * The count of free chat messages changed.
 */
class ZallefenEventIMFreeUpdate
