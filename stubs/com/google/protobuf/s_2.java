// Stand-in for an obfuscated class of protobuf-javalite (GeneratedMessageLite), named by the
// Firebase Performance copies in app/perf: a message, and a_2, its builder (k = copy on write,
// d = the message being built, i = build).
package com.google.protobuf;

public abstract class s_2 {

    public static class a_2 {
        public s_2 d;

        public a_2(s_2 message) {
            this.d = message;
        }

        public void k() {
        }

        public s_2 i() {
            return d;
        }
    }
}
