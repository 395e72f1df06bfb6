/*
 * Declares a boolean-returning command callback that takes a command, a PrintWriter and arguments,
 * plus a singleton holder, reached through the constant holder, that returns one shared static
 * handler.
 */
package app.output;

import java.io.PrintWriter;

public interface CommandHandler {
    final class HandlerHolder {
        static final HandlerHolder INSTANCE = new HandlerHolder();
        private static CommandHandler handler;

        private HandlerHolder() {
        }

        public final CommandHandler getHandler() {
            return handler;
        }
    }

    HandlerHolder holder = HandlerHolder.INSTANCE;

    boolean execute(String command, PrintWriter writer, String[] args);
}
