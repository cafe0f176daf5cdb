/*
 * Declares an empty class; instances carry no data beyond their type.
 */
package com.zallefen.app.data.event

class ZallefenEventDiscoverAutoRefresh
