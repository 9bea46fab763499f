// Stand-in for the Hyphenate IM SDK (com.hyphenate.exceptions): a failed IM operation.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}
