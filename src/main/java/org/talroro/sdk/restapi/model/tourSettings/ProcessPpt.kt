/*
 * Declares ProcessPpt as an empty class that has no fields or behaviour.
 */
package org.talroro.sdk.restapi.model.tourSettings

class ProcessPpt
