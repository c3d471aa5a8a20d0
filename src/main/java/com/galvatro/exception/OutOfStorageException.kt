/*
 * Exception subclass that only passes an optional, nullable message to Exception.
 */
package com.galvatro.exception

class OutOfStorageException(message: String?) : Exception(message)
