package velrilix.message;

//
//  MessageOutput
//  This interface declare a method to print messages 

public interface MessageOutput 
{
    //  print()
    //  prints the message object m

    public void print(Message m);   
    
}
