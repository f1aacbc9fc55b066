package cc.lanrara.core.util.general;

/**
 * General Callback Example:
 *
 * public void test() {
 *      test2(new Callback<Integer>() {
 *          @Override
 *          public void callback(Integer data) {
 *              System.out.println("Callback data: "+data);
 *          }
 *      });
 * }
 *
 * public void test2(Callback<Integer> callback) {
 *      new BukkitRunnable() {
 *          public void run() {
 *              callback.callback(1337);
 *          }
 *      }.runTaskAsynchronously(TestPlugin.getInstance());
 * }
 *
 *
 * */


public interface Callback<T> {
    /**
     * Callback data
     */
    void callback(T data);
}
