// Stand-in for the Fast Android Networking library, which no registry serves (see README.md).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
