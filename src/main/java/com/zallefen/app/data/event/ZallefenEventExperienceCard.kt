/*
 * Declares an empty class with no fields or methods to call.
 */
package com.zallefen.app.data.event

class ZallefenEventExperienceCard
