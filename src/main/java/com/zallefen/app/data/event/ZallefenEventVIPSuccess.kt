/*
 * Declares an empty class; it carries no fields and no methods.
 */
package com.zallefen.app.data.event

class ZallefenEventVIPSuccess
