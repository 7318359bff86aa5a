// Stand-in for an obfuscated library internal (T.o_2, standing for androidx.core.view.MenuProvider), reached only by CallbackAdapter's
// library cases. Called members only.
package T;

public interface o_2 {
}
