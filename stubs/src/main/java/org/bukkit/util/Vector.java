// Stand-in for the Bukkit API (not the real server): a 3D vector.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Mutable vector; arithmetic changes and returns this.
 */
public class Vector implements Cloneable {
    protected double x, y, z;
    public Vector() {}
    public Vector(int x, int y, int z) { this((double) x, y, z); }
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setX(double v) { x = v; return this; }
    public Vector setY(double v) { y = v; return this; }
    public Vector setZ(double v) { z = v; return this; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }
    public Vector multiply(int m) { return multiply((double) m); }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    /**
     * Zero length returns unchanged, unlike Bukkit's division.
     */
    public Vector normalize() { double l = length(); return l == 0 ? this : multiply(1 / l); }
    public Location toLocation(World w) { return new Location(w, x, y, z); }
    public BlockVector toBlockVector() { return new BlockVector(x, y, z); }
    @Override public Vector clone() { try { return (Vector) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); } }
    /**
     * Exact comparison, unlike Bukkit's small-epsilon equality.
     */
    @Override public boolean equals(Object o) { return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z; }
    @Override public int hashCode() { return java.util.Objects.hash(x, y, z); }
    @Override public String toString() { return x + "," + y + "," + z; }
}
