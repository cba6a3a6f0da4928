/*
 * Singleton marker event with value-style equality: any ProgramsConfirmedEvent equals INSTANCE,
 * hashes to a fixed constant, and prints as its class name.
 */
package app.programs.viewmodel;

public final class ProgramsConfirmedEvent {
    public final static ProgramsConfirmedEvent INSTANCE = new ProgramsConfirmedEvent();

    /**
     * The private constructor keeps INSTANCE the only ordinary instance.
     */
    private ProgramsConfirmedEvent() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ProgramsConfirmedEvent) ? false : true;
        }
    }

    public int hashCode() {
        return 395712956;
    }

    public String toString() {
        return "ProgramsConfirmedEvent";
    }
}
