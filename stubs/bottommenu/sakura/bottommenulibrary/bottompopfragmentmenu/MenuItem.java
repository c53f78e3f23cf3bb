// Stand-in for BottomMenuLibrary (sakura.bottommenulibrary), written for this project from its callers.
package sakura.bottommenulibrary.bottompopfragmentmenu;

/** One row of a BottomMenuFragment. */
public class MenuItem {
    final String text;

    public MenuItem(String text) {
        this.text = text;
    }
}
