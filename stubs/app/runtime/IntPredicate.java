// Stand-in for protobuf-lite's Internal.EnumVerifier: tells whether a number is one of an enum's.
package app.runtime;

public interface IntPredicate {

    boolean test(int number);
}
