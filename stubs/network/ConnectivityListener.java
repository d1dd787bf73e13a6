// Stand-in for the analytics dispatcher's network listener: told of connectivity and radio power.
package network;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);

    void onRadioPowered();
}
