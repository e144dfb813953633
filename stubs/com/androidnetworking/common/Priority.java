// Stand-in for the Fast Android Networking library, which no registry serves (see README.md).
package com.androidnetworking.common;

public enum Priority {
    LOW
}
