package lorrovio.harinetaxi_owner.adaptor;

public class User {
}
