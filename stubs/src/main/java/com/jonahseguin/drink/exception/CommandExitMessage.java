// Stand-in for the drink command framework (not the real library): thrown by a provider to end the command; the sender gets the message.
package com.jonahseguin.drink.exception;

public class CommandExitMessage extends Exception {
    public CommandExitMessage(String message) {
        super(message);
    }
}
