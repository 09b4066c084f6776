package role;

/**
 * Whether the launcher runs in admin mode. The admin password dialog turns it on and "leave admin
 * mode" turns it off; the launcher picks its menu from it each time the menu opens. It is kept in
 * memory only, so a restart returns to the user role.
 */
public final class AppRole {
    public static final AppRole INSTANCE = new AppRole();

    public boolean isAdmin;

    private AppRole() {
    }
}
