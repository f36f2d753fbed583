// Stand-in for the GM store SDK, which no registry serves.
package com.qipa.gmsupersdk.constant;

public enum FunctionType {
    GMStore,
    ResourcesStore
}
