// Stand-in for the synthetic marker class handed to a generated builder's private constructor.
package androidx.emoji2.text;

public final class l_2 {
}
