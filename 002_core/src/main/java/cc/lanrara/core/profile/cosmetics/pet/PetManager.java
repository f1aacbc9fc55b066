/*
 * Declares a class in the pet package that has no fields or methods.
 */
package cc.lanrara.core.profile.cosmetics.pet;

public class PetManager {
}
