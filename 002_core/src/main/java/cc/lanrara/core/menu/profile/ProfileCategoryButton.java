/*
 * An empty class that declares no fields, methods or behaviour.
 */
package cc.lanrara.core.menu.profile;

public class ProfileCategoryButton {
}
