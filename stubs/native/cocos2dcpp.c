/* Stand-in for the cocos2d-x native engine library: empty, so that System.loadLibrary("cocos2dcpp") finds a real libcocos2dcpp.so. */
