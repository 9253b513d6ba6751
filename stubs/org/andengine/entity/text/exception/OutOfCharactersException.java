package org.andengine.entity.text.exception;

/** Stand-in for AndEngine's OutOfCharactersException: a text longer than the Text can hold. */
public class OutOfCharactersException extends RuntimeException {

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
