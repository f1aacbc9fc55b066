/*
 * Declares a profile data class that has no fields or methods.
 */
package cc.lanrara.core.profile.data;

public class SocialProfileData {
}
