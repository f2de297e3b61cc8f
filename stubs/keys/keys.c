/*
 * Stand-in for the app's native "keys" library (libkeys.so), which System.loadLibrary("keys") in
 * security.keys.NativeKeyStore loads. The build compiles this empty library so that the load
 * succeeds on this machine; the values it would hand out come from the PrivateStore stand-in
 * (stubs/ru/talvovan/privatestore/PrivateStore.java), read from settings. No secret lives here.
 */
